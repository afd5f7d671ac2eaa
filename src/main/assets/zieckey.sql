-- zieckey.db: the game's local data, read by Dao (select * from role / equipment / tasks).
-- Columns are the public field names of the value classes in org.evdevel.mecha.vo; type picks the class:
-- 1 melee, 2 gun, 3 missile (Weapon); 4 head, 5 clothes, 6 shoe (Armor); 7 skill, 8 chip (Drug);
-- 9 role (Role); 12 task (TaskInfo); 13 gift (Gift); 14 crystal pack (CrystalGift).
-- buy_mcoin -1 = priced in crystals only; for types 13/14 buy_hcoin is the bill in fen (600 = 6元).
-- Rebuild (from no zieckey.db): python3 -c "import sqlite3; c=sqlite3.connect('zieckey.db'); c.executescript(open('zieckey.sql', encoding='utf-8').read()); c.commit()"

CREATE TABLE role (id INTEGER PRIMARY KEY, type INTEGER NOT NULL, level INTEGER, attack INTEGER, energy INTEGER);
CREATE TABLE equipment (id INTEGER PRIMARY KEY, type INTEGER NOT NULL, equipName TEXT, buy_hcoin INTEGER, buy_mcoin INTEGER,
	attack INTEGER, attSpeed INTEGER, bullet INTEGER, addEnergy INTEGER, addAttSpeed TEXT, "desc" TEXT);
CREATE TABLE tasks (id INTEGER PRIMARY KEY, type INTEGER NOT NULL, taskname TEXT, taskdesc TEXT, tasktarget TEXT);

-- 角色: base attack and energy per level
INSERT INTO role (id, type, level, attack, energy) VALUES (1, 9, 1, 20, 100);
INSERT INTO role (id, type, level, attack, energy) VALUES (2, 9, 2, 30, 120);
INSERT INTO role (id, type, level, attack, energy) VALUES (3, 9, 3, 40, 140);
INSERT INTO role (id, type, level, attack, energy) VALUES (4, 9, 4, 50, 160);
INSERT INTO role (id, type, level, attack, energy) VALUES (5, 9, 5, 60, 180);
INSERT INTO role (id, type, level, attack, energy) VALUES (6, 9, 6, 70, 200);
INSERT INTO role (id, type, level, attack, energy) VALUES (7, 9, 7, 80, 220);
INSERT INTO role (id, type, level, attack, energy) VALUES (8, 9, 8, 90, 240);
INSERT INTO role (id, type, level, attack, energy) VALUES (9, 9, 9, 100, 260);
INSERT INTO role (id, type, level, attack, energy) VALUES (10, 9, 10, 110, 280);

-- 近战武器 (type 1)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (1, 1, '光剑', 10, 500, 10, 1, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (2, 1, '振动刀', 20, 1000, 20, 1, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (3, 1, '链锯', 30, 1500, 30, 1, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (4, 1, '等离子刃', 40, 2000, 40, 2, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (5, 1, '热能斧', 50, 2500, 50, 2, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (6, 1, '雷霆锤', 60, 3000, 60, 2, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (7, 1, '粒子长枪', 70, 3500, 70, 3, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (8, 1, '高周波刀', 80, 4000, 80, 3, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (9, 1, '电磁拳套', 90, 4500, 90, 3, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (10, 1, '离子镰刀', 100, 5000, 100, 4, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (11, 1, '聚能巨剑', 110, 5500, 110, 4, -1);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (12, 1, '破坏者之刃', 120, 6000, 120, 4, -1);
-- 枪 (type 2)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (13, 2, '手枪', 15, 800, 15, 2, 30);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (14, 2, '冲锋枪', 30, 1600, 27, 2, 30);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (15, 2, '霰弹枪', 45, 2400, 39, 3, 30);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (16, 2, '突击步枪', 60, 3200, 51, 3, 30);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (17, 2, '激光枪', 75, 4000, 63, 4, 30);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (18, 2, '电磁炮', 90, 4800, 75, 4, 30);
-- 导弹 (type 3)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (19, 3, '火箭弹', 20, 1000, 30, 1, 3);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (20, 3, '追踪导弹', 40, 2000, 50, 1, 4);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (21, 3, '集束导弹', 60, 3000, 70, 1, 5);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (22, 3, '穿甲导弹', 80, 4000, 90, 1, 6);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (23, 3, '等离子导弹', 100, 5000, 110, 1, 7);
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, attack, attSpeed, bullet) VALUES (24, 3, '核子导弹', 120, 6000, 130, 1, 8);
-- 头部 (type 4)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (25, 4, '合金头盔', 12, 600, 10, '0.010');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (26, 4, '战术头盔', 24, 1200, 20, '0.015');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (27, 4, '感应头盔', 36, 1800, 30, '0.025');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (28, 4, '钛甲头盔', 48, 2400, 40, '0.030');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (29, 4, '能量头盔', 60, 3000, 50, '0.040');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (30, 4, '统帅头盔', 72, 3600, 60, '0.050');
-- 身躯 (type 5)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (31, 5, '合金胸甲', 14, 700, 20, '0.010');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (32, 5, '战术护甲', 28, 1400, 35, '0.015');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (33, 5, '反应装甲', 42, 2100, 50, '0.025');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (34, 5, '钛甲战衣', 56, 2800, 65, '0.030');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (35, 5, '能量护甲', 70, 3500, 80, '0.040');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (36, 5, '统帅战甲', 84, 4200, 95, '0.050');
-- 腿部 (type 6)
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (37, 6, '合金战靴', 10, 500, 10, '0.010');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (38, 6, '战术长靴', 20, 1000, 18, '0.015');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (39, 6, '喷射靴', 30, 1500, 26, '0.025');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (40, 6, '钛甲护腿', 40, 2000, 34, '0.030');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (41, 6, '能量战靴', 50, 2500, 42, '0.040');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, addEnergy, addAttSpeed) VALUES (42, 6, '统帅战靴', 60, 3000, 50, '0.050');

-- 技能 (type 7): three tracks of five levels, in the skill shop's row order
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (201, 7, '能量恢复一级', 20, -1, '战斗中恢复20%的能源');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (202, 7, '能量恢复二级', 40, -1, '战斗中恢复30%的能源');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (203, 7, '能量恢复三级', 60, -1, '战斗中恢复40%的能源');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (204, 7, '能量恢复四级', 80, -1, '战斗中恢复50%的能源');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (205, 7, '能量恢复五级', 100, -1, '战斗中恢复60%的能源');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (212, 7, '时间停止一级', 30, -1, '使所有敌人停止行动2秒');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (213, 7, '时间停止二级', 50, -1, '使所有敌人停止行动3秒');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (214, 7, '时间停止三级', 70, -1, '使所有敌人停止行动4秒');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (215, 7, '时间停止四级', 90, -1, '使所有敌人停止行动5秒');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (216, 7, '时间停止五级', 110, -1, '使所有敌人停止行动6秒');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (217, 7, '全屏杀敌一级', 40, -1, '对屏幕内所有敌人造成200点伤害');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (218, 7, '全屏杀敌二级', 60, -1, '对屏幕内所有敌人造成400点伤害');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (219, 7, '全屏杀敌三级', 80, -1, '对屏幕内所有敌人造成600点伤害');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (220, 7, '全屏杀敌四级', 100, -1, '对屏幕内所有敌人造成800点伤害');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (221, 7, '全屏杀敌五级', 120, -1, '对屏幕内所有敌人造成1000点伤害');
-- 芯片 (type 8); the shop's material tab shows the first five
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (206, 8, '破坏力芯片', 30, -1, '攻击力提升5%');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (207, 8, '机动性芯片', 40, -1, '移动速度提升5%');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (208, 8, '灵活性芯片', 50, -1, '攻击速度提升5%');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (209, 8, '防护芯片', 60, -1, '受到的伤害降低5%');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (210, 8, '均衡性芯片', 70, -1, '攻击力和能源各提升3%');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (211, 8, '进化芯片', 80, -1, '全部属性提升5%');
-- 礼包 (type 13): 222-224 are billing points 05-07; 225 has none
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (222, 13, '新手礼包', 200, -1, '内含5000金币和10水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (223, 13, '成长礼包', 600, -1, '内含10000金币和30水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (224, 13, '豪华礼包', 1000, -1, '内含20000金币和60水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (225, 13, '至尊礼包', 3000, -1, '内含50000金币和100水晶');
-- 水晶包 (type 14): 226-229 are billing points 01-04
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (226, 14, '一袋水晶', 200, -1, '获得100水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (227, 14, '一箱水晶', 500, -1, '获得300水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (228, 14, '一车水晶', 1000, -1, '获得600水晶');
INSERT INTO equipment (id, type, equipName, buy_hcoin, buy_mcoin, "desc") VALUES (229, 14, '水晶宝库', 2000, -1, '获得1200水晶');

-- 任务 (type 12), ids 1..6 in story order
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (1, 12, '守护家园', '帝国军的黑暗将军索伦多带着军队企图一举攻下我们的小镇,为了守护家园,开始行动吧!', '通关地狱之门');
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (2, 12, '火烧索伦多', '劫下索伦多的运输船,在他的屁股后面烧一把火,让帝国军的杂鱼们见识我们的厉害。', '通关沙漠风暴');
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (3, 12, '狡猾的狐狸', '索伦多不会善罢甘休,他正四处搜寻我们的踪迹,先一步找到他的据点。', '通关失落之城');
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (4, 12, '解除危机', '索伦多在小镇周围埋伏了大量炸药,小镇的人们恐慌不安,想办法解除这场危机!', '通关赤色要塞');
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (5, 12, '粉碎梦想', '索伦多被复仇遮住了双眼,连他的战友也开始反抗他,粉碎他的梦想吧。', '通关机战重地');
INSERT INTO tasks (id, type, taskname, taskdesc, tasktarget) VALUES (6, 12, '解救冈萨雷斯', '攻入帝国大厦的底层,冈萨雷斯被囚禁在监狱内,这其中隐藏着巨大的阴谋,先解救出他。', '通关重装要塞');
